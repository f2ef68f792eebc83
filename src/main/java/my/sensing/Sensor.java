/*
 * Runs an endless thread that raises one gas level by its current step every update period. After
 * each step it pushes the new level to the Poller for display. It re-reads the step and the period
 * on each cycle, so values that GasEngin redraws take effect on the next iteration.
 */
package my.sensing;

import my.velrevan.Poller;
import my.model.Gas;

public class Sensor extends Thread{
    // instance fields
    private Gas gas;
    private int augValue;
    private int updatePeriode;
    private Poller p;
    

    // constructor
    public Sensor(Gas gas, Poller p)  {
        this.gas = gas;
        this.augValue = gas.getAugValue();
        this.updatePeriode = gas.getUpdatePeriod();
        this.p=p;
    }

    // methods
    @Override
    public void run() {    
        String gasName = gas.getName(); 
                      
        while (true) {
            // Uses the live getAugValue rather than the constructor's copy, so new steps apply
            // right away; the level stops rising at 100.
            gas.changeValue(gas.getAugValue(), "aug");
            int gasValue = gas.getValue(); 
            p.writeUIGasValue(gasValue,gasName);           
            try {
                long sleepPeriod = gas.getUpdatePeriod() * 1000; // Convert seconds to milliseconds
                // An interrupt during this sleep is printed and the loop continues.
                Thread.sleep(sleepPeriod);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }
}
