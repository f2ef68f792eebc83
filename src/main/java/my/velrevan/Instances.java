/*
 * Builds and owns the whole simulation. It creates three Gas objects, each driven by a GasEngin
 * and watched by a Sensor, one Sender carrying all three gases to the given port, and three
 * Actuator threads for aeration, ventilation and gas injection. All these components share the
 * same Gas objects and the same Poller, so values written by one are seen by the others.
 * startInstances starts the components in a fixed order, engines first and actuators last, and the
 * stop and kill methods halt them in that same order.
 */
package my.velrevan;

import my.actuate.Actuator;
import my.model.Gas;
import my.sensing.GasEngin;
import my.sensing.Sender;
import my.sensing.Sensor;

public class Instances {
    // Parametrer des instances
    final int MIN_UPDATE_PERIOD=1;
    final int MAX_UPDATE_PERIOD=3;
    final int MIN_AUG_VALUE=0;
    final int MAX_AUG_VALUE=10;
    final int MIN_LEAK_PERIOD=60;
    final int MAX_LEAK_PERIOD=90;
    final String COMM_MODE="ASYNC";
    final int AERATION_POURC1=1;
    final int AERATION_POURC2=3;
    final int AERATION_POURC3=5;
    final int VENTILATION_POURC1=8;
    final int VENTILATION_POURC2=11;
    final int INJG1_POURC=15;
    final int INJG2_POURC=15;
    final int INJG3_POURC=15;

    //Réserver les variable
    Gas gas1;
    Gas gas2;
    Gas gas3;
    Poller p;
    GasEngin gEngin1;
    GasEngin gEngin2;
    GasEngin gEngin3;
    Sensor sGas1;
    Sensor sGas2;
    Sensor sGas3;
    Sender senderGas;
    Actuator actAeration;
    Actuator actVentilation;
    Actuator actGasInjection;
    int port;

    /**
     * The gas names "gas1" to "gas3" are the keys that Poller's writeUIGasValue and updateSuivi
     * switch on, so renaming a gas stops its widgets from updating.
     */
    public Instances(Poller p, int flag, int port){

        //Gas initialization
        this.p=p;
        // Each Gas receives its name followed by thirteen numbers; all three gases use the same
        // numbers, with MIN_UPDATE_PERIOD as the fourth argument.
        this.gas1 = new Gas("gas1",
                0,0,MIN_UPDATE_PERIOD,0,
                1,0,0,0,0,
                0,0,
                0,0);

        this.gEngin1 = new GasEngin(gas1,MIN_UPDATE_PERIOD,MAX_UPDATE_PERIOD,
                MIN_AUG_VALUE,MAX_AUG_VALUE,
                MIN_LEAK_PERIOD,MAX_LEAK_PERIOD,
                COMM_MODE,
                AERATION_POURC1, AERATION_POURC2,AERATION_POURC3,
                VENTILATION_POURC1,VENTILATION_POURC2,
                INJG1_POURC,INJG2_POURC,INJG3_POURC,p);

        this.sGas1 = new Sensor(gas1,p);

        this.gas2 = new Gas("gas2",
                0,0,MIN_UPDATE_PERIOD,0,
                1,0,0,0,0,
                0,0,
                0,0);

        this.gEngin2 = new GasEngin(gas2,MIN_UPDATE_PERIOD,MAX_UPDATE_PERIOD,
                MIN_AUG_VALUE,MAX_AUG_VALUE,
                MIN_LEAK_PERIOD,MAX_LEAK_PERIOD,
                COMM_MODE,
                AERATION_POURC1, AERATION_POURC2,AERATION_POURC3,
                VENTILATION_POURC1,VENTILATION_POURC2,
                INJG1_POURC,INJG2_POURC,INJG3_POURC,p);

        this.sGas2 = new Sensor(gas2,p);

        this.gas3 = new Gas("gas3",
                0,0,MIN_UPDATE_PERIOD,0,
                1,0,0,0,0,
                0,0,
                0,0);

        this.gEngin3 = new GasEngin(gas3,MIN_UPDATE_PERIOD,MAX_UPDATE_PERIOD,
                MIN_AUG_VALUE,MAX_AUG_VALUE,
                MIN_LEAK_PERIOD,MAX_LEAK_PERIOD,
                COMM_MODE,
                AERATION_POURC1, AERATION_POURC2,AERATION_POURC3,
                VENTILATION_POURC1,VENTILATION_POURC2,
                INJG1_POURC,INJG2_POURC,INJG3_POURC,p);

        this.sGas3 = new Sensor(gas3,p);

        this.senderGas = new Sender(gas1,gas2,gas3,port);
        //Actuator initialization
        this.actAeration = new Actuator(gas1,gas2,gas3,"Aeration",p);
        this.actVentilation = new Actuator(gas1,gas2,gas3,"Ventilation",p);
        this.actGasInjection = new Actuator(gas1,gas2,gas3,"GasInjection",p);
    }
    //Methode pour des actuators
    public void startActuators(){
        // Thread.start may be called only once per actuator, so a second call to startActuators
        // throws IllegalThreadStateException.
        this.actAeration.start();
        this.actVentilation.start();
        this.actGasInjection.start();
    }
    public void stopActuators(){
        // Halts each actuator thread with Thread.stop; killActuators makes the same calls.
        this.actAeration.stop();
        this.actVentilation.stop();
        this.actGasInjection.stop();
    }
    public void killActuators(){
        this.actAeration.stop();
        this.actVentilation.stop();
        this.actGasInjection.stop();
    }
    //Methode pour des GasEnginer
    public void startGasEngin(){
        this.gEngin1.start();this.gEngin2.start();this.gEngin3.start();
    }
    public void stopGasEngin(){
        this.gEngin1.stop();this.gEngin2.stop();this.gEngin3.stop();
    }

    public void killGasEngin(){
        this.gEngin1.stop();this.gEngin2.stop();this.gEngin3.stop();
    }
    //Methode pour des GasSensors
    public void startGasSensors(){
        this.sGas1.start();this.sGas2.start();this.sGas3.start();
    }
    public void startGasSenders(){
        this.senderGas.start();
    }
    public void stopGasSenders(){
        this.senderGas.stop();
    }
    public void killGasSenders(){
        this.senderGas.stop();
    }
    public void stopGasSensors(){
        this.sGas1.stop();this.sGas2.stop();this.sGas3.stop();
    }

    public void killGasSensors(){
        this.sGas1.stop();this.sGas2.stop();this.sGas3.stop();
    }
    //Global method
    public void startInstances(){
        this.startGasEngin();
        this.startGasSensors();
        this.startGasSenders();
        this.startActuators();
    }
    /**
     * Package-private, like killInstances; the two make the same calls in the same order, because
     * each kill method repeats its stop counterpart.
     */
    void stopInstances(){
        this.stopGasEngin();
        this.stopGasSensors();
        this.stopGasSenders();
        this.stopActuators();

    }

    void killInstances(){
        this.killGasEngin();
        this.killGasSensors();
        this.killGasSenders();
        this.killActuators();
    }


}
