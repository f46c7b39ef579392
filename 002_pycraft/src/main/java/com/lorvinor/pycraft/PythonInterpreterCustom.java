/*
 * Exposes PythonInterpreter's protected cflags so PyCraftManager can set source_is_utf8 before
 * running scripts.
 */
package com.lorvinor.pycraft;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.python.core.CompilerFlags;
import org.python.util.PythonInterpreter;

@Environment(EnvType.CLIENT)
public class PythonInterpreterCustom extends PythonInterpreter {
    public CompilerFlags getCompilerFlags() {
        return this.cflags;
    }
}
