/*
 * Groups two, three or four values of independent types in small mutable holders with public
 * fields; the task queue uses Pair to carry a command name with its parameters, and each
 * parameter's name with its value.
 */
package com.lorvinor;

public class Helper
{

    public static class Pair<T, S> {
        public T first;
        public S second;
        public Pair(T fir, S sec)
        {
            first = fir;
            second = sec;
        }
    }

    public static class Three<T,S,D> {
        public T first;
        public S second;
        public D third;
        public Three(T fir, S sec, D trd)
        {
            first = fir;
            second = sec;
            third = trd;
        }
    }

    public static class Four<T,S,D,L> {
        public T first;
        public S second;
        public D third;
        public L fourth;
        public Four(T fir, S sec, D trd, L frth)
        {
            first = fir;
            second = sec;
            third = trd;
            fourth = frth;
        }
    }
}
