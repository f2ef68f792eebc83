/*
 * Runs as an endless thread that re-randomises a Gas's parameters within configured ranges. It
 * reports the new step and update period to the Poller, then sleeps for the drawn leak period in
 * seconds. The constructor turns the percentage arguments into consecutive threshold bands. The
 * communication mode fixes the send period: SYNC gives 2, ASYNC gives the update period of each
 * round, and any other mode keeps 1000.
 */
package my.sensing;

import java.util.Random;

import my.velrevan.Poller;
import my.model.Gas;

public class GasEngin extends Thread {
    // instance field
    private Gas gas;
    private int augValue;
    private int updatePeriod;
    private int leakPeriod;
    private int sendPeriod;
    /**
     * Counts completed calculateValues rounds.
     */
    private int nbrLeak;
    private int minUpdatePeriod;
    private int maxUpdatePeriod;
    private int minAugValue;
    private int maxAugValue;
    private int minLeakPeriod;
    private int maxLeakPeriod;
    private int minAerationL1, minAerationL2, minAerationL3, minVentL1, minVentL2, minInjGas1, minInjGas2, minInjGas3;
    private int maxAerationL1, maxAerationL2, maxAerationL3, maxVentL1, maxVentL2, maxInjGas1, maxInjGas2, maxInjGas3;
    private String CommMode;
    private Poller p;


    // constructor
    public GasEngin(Gas gas, int minUpdatePeriod, int maxUpdatePeriod, int minAugValue, int maxAugValue,
                    int minLeakPeriod, int maxLeakPeriod, String COMM_MODE,
                    int Aeration_Pourc1,int Aeration_Pourc2,int Aeration_Pourc3,int Vent_Pourc1,int Vent_Pourc2,
                    int InjG1_Pourc,int InjG2_Pourc,int InjG3_Pourc,Poller p) {
        this.gas = gas;
        this.minUpdatePeriod = minUpdatePeriod;
        this.maxUpdatePeriod = maxUpdatePeriod;
        this.minAugValue = minAugValue;
        this.maxAugValue = maxAugValue;
        this.minLeakPeriod = minLeakPeriod;
        this.maxLeakPeriod = maxLeakPeriod;
        this.CommMode=COMM_MODE;
        // The comparison is case-sensitive, so "sync" falls into the 1000 branch.
        if("SYNC".equals(CommMode))
            this.sendPeriod=2;
        else
            this.sendPeriod=1000;

        // Each band starts one above the previous band's top. With 20,40,60,70,80 the bands are
        // 1..20, 21..40, 41..60, 61..70 and 71..80. All three injection bands start at
        // maxVentL2+1, so with InjG1 90 and InjG2 95 they are 81..90 and 81..95.
        minAerationL1 = 1;
        maxAerationL1 = Aeration_Pourc1;
        minAerationL2 = maxAerationL1+1;
        maxAerationL2 = Aeration_Pourc2;
        minAerationL3 = maxAerationL2+1;
        maxAerationL3 = Aeration_Pourc3;
        minVentL1 = maxAerationL3+1;
        maxVentL1 = Vent_Pourc1;
        minVentL2 = maxVentL1+1;
        maxVentL2 = Vent_Pourc2;
        minInjGas1 = maxVentL2+1;
        maxInjGas1 = InjG1_Pourc;
        minInjGas2 = maxVentL2+1;
        maxInjGas2 = InjG2_Pourc;
        minInjGas3 = maxVentL2+1;
        maxInjGas3 = InjG3_Pourc;
        

        
        this.nbrLeak = 0;
        this.p=p;
    }

    // method
    public int getRandomValue(int min, int max) {
        // A new Random is created per call. nextInt needs a positive bound, so a max below min
        // throws IllegalArgumentException. With min 3 and max 5 the call is nextInt(3)+3, which
        // gives 3..5 inclusive.
        Random rand = new Random();
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }

    public void calculateValues() {
        // Calculate and set values
        augValue = getRandomValue(minAugValue, maxAugValue);
        // Each drawn value is stored both locally and in the shared Gas, where Sensor and Sender
        // read it.
        gas.setAugValue(augValue);

        updatePeriod = getRandomValue(minUpdatePeriod, maxUpdatePeriod);
        gas.setUpdatePeriod(updatePeriod);

        leakPeriod = getRandomValue(minLeakPeriod, maxLeakPeriod);
        gas.setLeakPeriod(leakPeriod);

        // Incremented once per round.
        nbrLeak++;

        // In ASYNC mode the gas is sent as often as it is updated; otherwise sendPeriod stays at
        // its constructor value.
        if("ASYNC".equals(CommMode))
            sendPeriod = updatePeriod;

        // setSendPeriod ignores negatives, so a negative drawn update period leaves the old send
        // period in place.
        gas.setSendPeriod(sendPeriod);

        // valeurs de l'intervale de min et max pour les parmètre qui controlent l'intervention
        int val;
        val = getRandomValue(minAerationL1,maxAerationL1);
        gas.setMinValAerationL1(val);
        val = getRandomValue(minAerationL2,maxAerationL2);
        gas.setMinValAerationL2(val);
        val = getRandomValue(minAerationL3,maxAerationL3);
        gas.setMinValAerationL3(val);
        val = getRandomValue(minVentL1,maxVentL1);
        gas.setMinValVentialationL1(val);
        val = getRandomValue(minVentL2,maxVentL2);
        gas.setMinValVentialationL2(val);
        val = getRandomValue(minInjGas1,maxInjGas1);
        gas.setMinValGasInjGas1(val);
        val = getRandomValue(minInjGas2,maxInjGas2);
        gas.setMinValGasInjGas2(val);
        val = getRandomValue(minInjGas3,maxInjGas3);
        gas.setMinValGasInjGas3(val);

    }

    @Override
    public void run() {
        while (true) {
            calculateValues();
            // Reads the values back from gas after they are stored, so the Poller sees what this
            // round drew.
            p.updateSuivi(gas.getAugValue(), gas.getUpdatePeriod(),gas.getName());
            try {
                // The leak period, in seconds, sets how long the current parameters stay in
                // effect.
                long sleepPeriod = gas.getLeakPeriod() * 1000; // Convert seconds to milliseconds
                Thread.sleep(sleepPeriod);
            } catch (InterruptedException ex) {
                // An interrupt is only printed and the loop continues, so interrupting does not
                // end this thread.
                ex.printStackTrace();
            }
        }
    }
}
