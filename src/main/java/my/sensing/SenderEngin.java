package my.sensing;

import my.model.Gas;

public class SenderEngin {
    // instance filed
    Gas gas;
    int sendPeriod;
    
    // constructor
    public SenderEngin(Gas gas){
        this.gas = gas;
    }
    /**
     * Maps a send mode to a period: "Sync" gives 1, "Async" gives the gas's update period, and any
     * other string prints a message and returns 1. Matching is case-sensitive, and a null mode
     * throws NullPointerException.
     */
    public int calculateSenderPeriod(String mode)  {
        int period=1;
        switch (mode) {
            case "Sync" -> period = 1;
            case "Async" -> period = gas.getUpdatePeriod();
            default -> System.out.println("Invalid send mode");
        }
        return period;
    }  
}
