/*
 * Streams three gas levels over a Server socket from a background thread. On each pass it sends
 * "LG1", "LG2" or "LG3" followed by the level, but only for gases whose level changed. It then
 * sleeps for the shortest of the three update periods. The thread exists from construction but
 * starts only on start(). stop() interrupts it and stops the server, and the thread's finally
 * block also calls stop().
 */
package my.sensing;

import java.io.IOException;

import javax.swing.JOptionPane;

import my.JalroRio.Server;
import my.model.Gas;

public class Sender {
    // instance fields
    private Gas gas1;
    private Gas gas2;
    private Gas gas3;
    Thread thread;
    Server srvrSocket;
    public int port;
    
    // Constructor

    public Sender(Gas gas1, Gas gas2, Gas gas3,int port) {
        this.gas1 = gas1;
        this.gas2 = gas2;
        this.gas3 = gas3;
        this.port = port;
        configuration();
    }

    
    void configuration(){
        
        srvrSocket = new Server(null);
        thread = new Thread(() -> {
        try{

            // -1 differs from any level in 0..100, so the first pass sends all three gases.
            int old1=-1;
            int old2=-1;
            int old3=-1;
            
            srvrSocket.Start(port);
            while (true) {
                int gasValue1 = gas1.getValue();
                int gasValue2 = gas2.getValue();
                int gasValue3 = gas3.getValue();
                if (old1!=gasValue1){

                    // For example, a level of 42 is sent as "LG142".
                    srvrSocket.SendData("LG1"+gasValue1);
                    old1=gasValue1;
                }
                if (old2!=gasValue2){

                    srvrSocket.SendData("LG2"+gasValue2);
                        old2=gasValue2;
                }
                if (old3!=gasValue3){

                    srvrSocket.SendData("LG3"+gasValue3);
                    old3=gasValue3;
                }
                // With update periods 3, 5 and 2 the loop sleeps 2 seconds; a 0 period makes it
                // poll with no pause.
                long sleepPeriod = Integer.min(gas1.getUpdatePeriod(), gas2.getUpdatePeriod());
                sleepPeriod = Integer.min((int) sleepPeriod, gas3.getUpdatePeriod());
                sleepPeriod*=1000;
                Thread.sleep(sleepPeriod);
            }
        } catch (InterruptedException ex) {
            // arrêt normal par stop()
        } catch (IOException | IllegalArgumentException ex) {
            // The error dialog is skipped when the failure follows an interrupt.
            if (!thread.isInterrupted())
                JOptionPane.showMessageDialog(null, " error in Sender Thread !\n" + ex.getMessage());
        } finally {
            // Runs on every exit path, so the server is stopped even after an error.
            stop();
        }
    
});
}
    // method
    public void start() {
        thread.start();
    }

    public void stop() {
        thread.interrupt();
        try {
            srvrSocket.Stop();
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, " error in Sender Thread !\n" + ex.getMessage());
        }
    }
 

}
