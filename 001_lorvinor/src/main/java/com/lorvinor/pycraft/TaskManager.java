/*
 * Runs queued Python calls one at a time on a background thread. AddCommand appends a function
 * name with optional named parameters; run takes the oldest entry, binds its parameters as
 * interpreter variables, executes name(args), and prints any exception and captured output.
 */
package com.lorvinor.pycraft;

import com.lorvinor.Helper;

import java.io.StringWriter;
import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * Store and manage command to process
 */
public class TaskManager extends Thread {
    /**
     * FIFO of (function name, parameters); every access is synchronized on this object.
     */
    private ArrayDeque<Helper.Pair<String, ArrayDeque<Helper.Pair<String, Object>>>> cmds = new ArrayDeque<>();

    public synchronized Helper.Pair<String, ArrayDeque<Helper.Pair<String, Object>>> GetCommand()
    {
        return cmds.pollFirst();
    }

    public synchronized void ResetCommands()
    {
        cmds.clear();
    }

    public synchronized void AddCommand(String cmd, ArrayDeque<Helper.Pair<String, Object>> parameters)
    {
        cmds.addLast(new Helper.Pair<String, ArrayDeque<Helper.Pair<String, Object>>>(cmd, parameters));
    }

    /**
     * Given a list of pair of variables (name, value), set the variable in Jython instance and return a list of key
     * This list of key can later be used in the command to call
     * @param parameters
     * @return
     */
    public static String mapVariables(ArrayDeque<Helper.Pair<String, Object>> parameters)
    {
        if (parameters == null)
            return "()";

        ArrayList<String> vars = new ArrayList<String>();

        for (Helper.Pair<String, Object> parameter : parameters)
        {
            PyCraft.getInstance().interpreter.set(parameter.first, parameter.second);
            vars.add(parameter.first);
        }
        // E.g. [("msg", "hi")] sets msg = "hi" in the interpreter and returns "(msg)", so run
        // executes onChatReceive(msg).
        return String.format("(%s)", String.join(",", vars));
    }

    /**
     * Polls repeatedly until interrupted; an empty queue or a null name just loops again.
     */
    public void run() {
        while(!this.isInterrupted()) {
             String cmd = null;
             Helper.Pair<String, ArrayDeque<Helper.Pair<String, Object>>> pcmd = null;
             synchronized(this)
             {
                 pcmd = this.GetCommand();
             }
             if (pcmd == null)
                 continue;

             cmd = pcmd.first;
             if (cmd == null)
                 continue;

             cmd += this.mapVariables(pcmd.second);

             StringWriter writer = PyCraft.getLinkedWriter.get();
             try {
                 PyCraft.getInstance().interpreter.exec(cmd);
                 cmd = null;
             } catch (Exception e) {
                 cmd = e.toString();
             }

             // After success cmd is null, which print ignores, so only exception text reaches
             // chat.
             PyCraft.print.accept(cmd);
             PyCraft.processWriter.accept(writer);
        }
        this.yield();
    }
}
