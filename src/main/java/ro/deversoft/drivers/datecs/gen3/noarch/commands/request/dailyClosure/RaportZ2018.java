package ro.deversoft.drivers.datecs.gen3.noarch.commands.request.dailyClosure;

import ro.deversoft.drivers.datecs.gen3.noarch.commands.Command2018;

/** Daily financial report with closure (Z report), command 45h. */
public final class RaportZ2018 extends Command2018 {

    public RaportZ2018() {
        super(REPORT, null, "Z");
    }
}
