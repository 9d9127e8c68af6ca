package ro.deversoft.drivers.datecs.gen3.noarch.commands.request.dailyClosure;

import ro.deversoft.drivers.datecs.gen3.noarch.commands.Command2018;

/** Daily financial report without closure (X report), command 45h. */
public final class RaportX2018 extends Command2018 {

    public RaportX2018() {
        super(REPORT, null, "X");
    }
}
