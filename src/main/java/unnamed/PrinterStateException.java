/*
 * Checked exception carrying the printer state to switch to, plus a growable list for commands
 * that were not printed.
 */
package unnamed;

import java.util.Vector;

import ro.deversoft.drivers.datecs.gen3.noarch.commands.Command2018;

public final class PrinterStateException extends Exception{

    PrinterState newState;
    Vector<Command2018> notPrintedCommands = new Vector<>();

    public PrinterStateException(PrinterState ns){
        newState = ns;
    }

    public final void addNotPrintedCommand(Command2018 cmd){
        notPrintedCommands.add(cmd);
    }
}
