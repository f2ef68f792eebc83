/*
 * Runs as a background thread that keeps asking the shared Poller whether its action type
 * (aeration, ventilation or gas injection) has a phase selected. When one is, it pushes per-gas
 * minimum values into the three shared Gas objects and copies their new values back to the
 * poller's progress bars. CheckActivation must come before calMinimisationValue in each pass,
 * because it sets actSpec and fills actSpecInject, which the calculation reads. Between passes the
 * thread sleeps for the shortest update period of the three gases, in seconds.
 */
package my.actuate;

import my.velrevan.Poller;
import my.model.Gas;

public class Actuator extends Thread{
    // Les trois gaz
    private Gas gas1;
    private Gas gas2;
    private Gas gas3;

    //Les valeurs minimisés
    private int minValueGas1;

    private int minValueGas2;

    private int minValueGas3;

    /**
     * Shortest update period of the three gases, in seconds; run multiplies it by 1000 before
     * sleeping.
     */
    private int updatePeriode;

    //L'activateur par l'utilisateur pour des différents types d'action
    // "Ventilation", "Aeration" or "GasInjection"
    private String actType;
    // phase selected in the poller, "No one" when none is selected
    private String actSpec;
    /**
     * Three slots that the poller fills on each check: slot 0 holds "Gas1" or "", slot 1 holds
     * "Gas2" or "", and slot 2 holds "Gas3" or "".
     */
    private String[] actSpecInject;

    //Le contacte avec l'utilisateur
    private Poller p;

    //Le status
    private boolean active;

    public Actuator(Gas gas1, Gas gas2, Gas gas3, String actType, Poller p){
        this.gas1 = gas1;
        this.gas2 = gas2;
        this.gas3 = gas3;

        this.minValueGas1 = 0;
        this.minValueGas2 = 0;
        this.minValueGas3 = 0;
        // Starts with the fastest gas: update periods 3, 1 and 2 give 1.
        this.updatePeriode = Integer.min(gas1.getUpdatePeriod(),gas2.getUpdatePeriod());//The fastest one
        this.updatePeriode = Integer.min(updatePeriode,gas3.getUpdatePeriod());

        this.p = p;
        this.actType = actType;
        this.active = false;
        // Pre-filled with empty strings so every slot reads as unselected before the first poll.
        this.actSpecInject = new String[3];
        this.actSpecInject[0]="";
        this.actSpecInject[1]="";
        this.actSpecInject[2]="";
    }
    public void activeActuator(){
        this.active = true;
    }
    public void deactiveActuator(){
        this.active = false;
    }
    // Calculer les valeurs minimisés
    public void calMinimisationValue(){
        // 判断不同的action，分别带入不同的值

        switch (this.actType){
            // The outer switch picks the action type and the inner switch picks the phase. actSpec
            // is null until CheckActivation has run, and switching on a null string throws
            // NullPointerException, so CheckActivation must come first.
            case "Aeration":
                switch (this.actSpec){
                    case "Level1":
                        this.minValueGas1 = gas1.getMinValAerationL1();
                        this.minValueGas2 = gas2.getMinValAerationL1();
                        this.minValueGas3 = gas3.getMinValAerationL1();
                        break;
                    case "Level2":
                        this.minValueGas1 = gas1.getMinValAerationL2();
                        this.minValueGas2 = gas2.getMinValAerationL2();
                        this.minValueGas3 = gas3.getMinValAerationL2();
                        break;
                    case "Level3":
                        this.minValueGas1 = gas1.getMinValAerationL3();
                        this.minValueGas2 = gas2.getMinValAerationL3();
                        this.minValueGas3 = gas3.getMinValAerationL3();
                        break;
                    // Any other phase sets all three values to zero and logs an error line.
                    default:
                        this.minValueGas1 = 0;
                        this.minValueGas2 = 0;
                        this.minValueGas3 = 0;
                        System.out.println("Error---my.actuate.Actuator.getMinimisationValue()");
                        break;
                }
                // Each branch ends by resetting the period to that of the fastest of the three
                // gases.
                this.updatePeriode = Integer.min(gas1.getUpdatePeriod(),gas2.getUpdatePeriod());//The fastest one
                this.updatePeriode = Integer.min(updatePeriode,gas3.getUpdatePeriod());
                break;
            case "Ventilation":
                switch (this.actSpec){
                    case "Level1":
                        this.minValueGas1 = gas1.getMinValVentialationL1();
                        this.minValueGas2 = gas2.getMinValVentialationL1();
                        this.minValueGas3 = gas3.getMinValVentialationL1();
                        break;
                    case "Level2":
                        this.minValueGas1 = gas1.getMinValVentialationL2();
                        this.minValueGas2 = gas2.getMinValVentialationL2();
                        this.minValueGas3 = gas3.getMinValVentialationL2();
                        break;
                    default:
                        this.minValueGas1 = 0;
                        this.minValueGas2 = 0;
                        this.minValueGas3 = 0;
                        System.out.println("Error---my.actuate.Actuator.getMinimisationValue()");
                        break;
                }
                this.updatePeriode = Integer.min(gas1.getUpdatePeriod(),gas2.getUpdatePeriod());//The fastest one
                this.updatePeriode = Integer.min(updatePeriode,gas3.getUpdatePeriod());
                break;
            // Each gas gets its own injection minimum only when its slot names it, and unselected
            // gases get 0. For example, slots "Gas1", "", "Gas3" give gas1 and gas3 their
            // injection values and give gas2 zero.
            case "GasInjection":
                for(int i =0; i<this.actSpecInject.length;i++){
                    if(this.actSpecInject[0]=="Gas1"){
                        this.minValueGas1 = gas1.getMinValGasInjGas1();
                        this.updatePeriode = gas1.getUpdatePeriod();
                    }
                    else{
                        this.minValueGas1 = 0;
                    }
                    if(this.actSpecInject[1]=="Gas2"){
                        this.minValueGas2 = gas2.getMinValGasInjGas2();
                        this.updatePeriode = gas1.getUpdatePeriod();
                    }
                    else{
                        this.minValueGas2 = 0;
                    }
                    if(this.actSpecInject[2]=="Gas3"){
                        this.minValueGas3 = gas3.getMinValGasInjGas3();
                        this.updatePeriode = gas3.getUpdatePeriod();
                    }
                    else{
                        this.minValueGas3 = 0;
                    }
                }
                // Whatever the loop assigned, the period ends as the minimum of the three gases'
                // periods.
                this.updatePeriode = Integer.min(gas1.getUpdatePeriod(),gas2.getUpdatePeriod());//The fastest one
                this.updatePeriode = Integer.min(updatePeriode,gas3.getUpdatePeriod());

                break;

            default:
                System.out.println("Error---Invalid action type");
                break;
        }
    }


    /**
     * Refreshes actSpec from the poller for this actuator's type and reports whether a phase is
     * selected. For gas injection the poller also rewrites actSpecInject and returns the last
     * ticked gas, so the result is false only when its "No one" value comes back because no
     * injection box is ticked.
     */
    public boolean CheckActivation(){
//      Quand une action est activé par l'utilisateur,
//      un attribut de la classe actuator changera.
        //Get the activated phase from the poller
        if(this.actType=="Aeration"){
            this.actSpec = p.getSpecAction("Aeration");
        }
        if(this.actType=="Ventilation"){
            this.actSpec = p.getSpecAction("Ventilation");
        }
        if(this.actType=="GasInjection"){
            this.actSpec=p.getSpecActionInjection(this.actSpecInject);
        }
        if(this.actSpec=="No one"){return false;}
        else return true;
    }
    /**
     * Loops without end. Each pass checks activation, applies the minimums with the action "min",
     * publishes each gas value under that gas's name, then sleeps.
     */
    public void run() {
        String gasName1 = this.gas1.getName();
        String gasName2 = this.gas2.getName();
        String gasName3 = this.gas3.getName();
        String action="min";
        while(true){
            //Check if specified Actuator activated
            if(this.CheckActivation()){
                // Sinon, dormir
                // Si oui,
                // Check si il faut changer sa valeur
                this.calMinimisationValue();
                this.gas1.changeValue(this.minValueGas1,action);
                this.gas2.changeValue(this.minValueGas2,action);
                this.gas3.changeValue(this.minValueGas3,action);
                //Get the value from gas instances
                int gasValue =this.gas1.getValue();
                //Write the value to Poller
                this.p.writeUIGasValue(gasValue,gasName1);
                gasValue = this.gas2.getValue();
                this.p.writeUIGasValue(gasValue,gasName2);
                gasValue = this.gas3.getValue();
                this.p.writeUIGasValue(gasValue,gasName3);
            }

            //Operation of sleep
            try {
                // Converts seconds to milliseconds, so a period of 2 gives a 2000 ms sleep; the
                // thread sleeps even on passes where nothing is selected.
                long sleepPeriod = this.updatePeriode*1000;
                Thread.sleep(sleepPeriod);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }

        }
    }


}
