/*
 * Holds one gas level together with the parameters that drive its simulation, such as the step
 * size, the periods and the per-level threshold values. The level is the only state guarded by a
 * lock: after construction, every read and write goes through the synchronized accessValue. That
 * lets a thread that raises the level and threads that read it share this object. All other fields
 * are plain fields that one thread assigns and others read without synchronization.
 */
package my.model;

/**
 * Model to define a gas
 *
 */
public class Gas {
    // instance fields
    private String name;
    /**
     * Shared gas level; the constructor stores it unclamped, and only writes made through
     * changeValue are clamped to 0..100.
     */
    private int value;
    /**
     * Step added to the level on each sensor cycle; GasEngin re-randomises it.
     */
    private int augValue;
    /**
     * Read by the sensing loops as seconds and multiplied by 1000 before sleeping.
     */
    private int updatePeriod;
    private int leakPeriod;
    private int sendPeriod;
    /**
     * Threshold values that GasEngin redraws each round from consecutive percentage bands.
     */
    private int minValAerationL1;
    private int minValAerationL2;
    private int minValAerationL3;
    private int minValVentialationL1;
    private int minValVentialationL2;
    private int minValGasInjGas1;
    private int minValGasInjGas2;
    private int minValGasInjGas3;

    // Constructor
    public Gas(String name, int value, int augValue, int updatePeriod,int leakPeriod, int sendPeriod,
               int minValAerationL1 ,int minValAerationL2 ,int minValAerationL3 ,int minValVentialationL1 ,int minValVentialationL2
               ,int minValGasInjGas1 ,int minValGasInjGas2 ,int minValGasInjGas3) {
        this.name = name;
        this.value = value;
        this.augValue = augValue;
        this.updatePeriod = updatePeriod;
        this.leakPeriod = leakPeriod;
        this.sendPeriod = sendPeriod;
        this.minValAerationL1 = minValAerationL1;
        this.minValAerationL2 = minValAerationL2;
        this.minValAerationL3 = minValAerationL3;
        this.minValVentialationL1 = minValVentialationL1;
        this.minValVentialationL2 = minValVentialationL2;
        this.minValGasInjGas1 = minValGasInjGas1;
        this.minValGasInjGas2 = minValGasInjGas2;
        this.minValGasInjGas3 = minValGasInjGas3;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        // Reading goes through accessValue so it takes the same lock as writers; in 'R' mode the 0
        // argument is ignored.
        return accessValue(0,'R');
    }

    public int getSendPeriod() {
        return sendPeriod;
    }

    public void setSendPeriod(int sendPeriod) {
        // A negative period is dropped and the previous value is kept.
        if (sendPeriod >= 0) {
            this.sendPeriod = sendPeriod;
        }
    }

    public int getAugValue() {
        return augValue;
    }

    public int getUpdatePeriod() {
        return updatePeriod;
    }

    public int getLeakPeriod() {
        return leakPeriod;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAugValue(int augValue) {
        this.augValue = augValue;
    }

    public void setUpdatePeriod(int updatePeriode) {
        // Same rule as setSendPeriod: negative values leave the period unchanged.
        if (updatePeriode >= 0) {
            this.updatePeriod = updatePeriode;
        }
    }

    public int getMinValAerationL1() {
        return minValAerationL1;
    }

    public int getMinValAerationL2() {
        return minValAerationL2;
    }

    public int getMinValAerationL3() {
        return minValAerationL3;
    }

    public int getMinValVentialationL1() {
        return minValVentialationL1;
    }

    public int getMinValVentialationL2() {
        return minValVentialationL2;
    }

    public void setMinValAerationL1(int minValAerationL1) {
        this.minValAerationL1 = minValAerationL1;
    }

    public void setMinValAerationL2(int minValAerationL2) {
        this.minValAerationL2 = minValAerationL2;
    }

    public void setMinValAerationL3(int minValAerationL3) {
        this.minValAerationL3 = minValAerationL3;
    }

    public void setMinValVentialationL1(int minValVentialationL1) {
        this.minValVentialationL1 = minValVentialationL1;
    }

    public void setMinValVentialationL2(int minValVentialationL2) {
        this.minValVentialationL2 = minValVentialationL2;
    }

    public void setMinValGasInjGas1(int minValGasInjGas1) {
        this.minValGasInjGas1 = minValGasInjGas1;
    }

    public void setMinValGasInjGas2(int minValGasInjGas2) {
        this.minValGasInjGas2 = minValGasInjGas2;
    }

    public void setMinValGasInjGas3(int minValGasInjGas3) {
        this.minValGasInjGas3 = minValGasInjGas3;
    }

    public int getMinValGasInjGas1() {
        return minValGasInjGas1;
    }

    public int getMinValGasInjGas2() {
        return minValGasInjGas2;
    }

    public int getMinValGasInjGas3() {
        return minValGasInjGas3;
    }

    public void setLeakPeriod(int leakPeriod) {
        this.leakPeriod = leakPeriod;
    }

    // Synchronized read ('R') or add-and-clamp to [0, 100] ('W') of the gas value
    private synchronized int accessValue(int value,char modeAcces){
        // Any mode other than 'W' is a pure read that returns the current level.
        if(modeAcces=='W'){
            // The add and the clamp happen under one lock, so concurrent changes cannot
            // interleave. For example, 95 plus 10 gives 105 and is clamped to 100, and 3 minus 5
            // gives -2 and is set to 0.
            this.value+=value;
            if(this.value<0)
                this.value=0;
            else if(this.value>100)
                this.value=100;
        }
        // In 'W' mode this returns the value after clamping.
        return this.value;
    }

    public void changeValue(int value,String typeChange) {
      int val = value; // default
      // Only "min" subtracts, so changeValue(4, "min") lowers the level by 4; any other string,
      // including null, adds. Calling equals on the literal avoids a NullPointerException.
      if("min".equals(typeChange))
          val*=-1;
      accessValue(val,'W');
    }

}
