/*
 * Wraps one TCP client connection that exchanges text lines through a BufferedReader and an
 * auto-flushing PrintWriter, and reports send or read failures in dialogs owned by a ClientUI
 * window. Start must run before SendData, ReadData or Stop, because only Start creates the socket
 * and both streams.
 */
package my.JalroRio;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

import javax.swing.JOptionPane;

import servreSide.ClientUI;

public class Client {

    Socket clsocket;
    int port;
    String host;
    ClientUI GUI;
    PrintWriter out;
    BufferedReader in;

    public Client() {
        this.GUI= new ClientUI();
        this.GUI.setVisible(true);
    }
    public Client(ClientUI GUI) {
        this.GUI= GUI;
    }
    /**
     * Opens the socket straight away, so an unreachable host or a closed port surfaces as the
     * thrown IOException; the writer flushes on every println.
     */
    public void Start(String host,int port) throws IOException {

        this.host=host;
        this.port=port;

        this.clsocket = new Socket(host, port);
        this.in = new BufferedReader( new InputStreamReader(this.clsocket.getInputStream()) );
        this.out = new PrintWriter( this.clsocket.getOutputStream(),true);

    }
    /**
     * Closes the reader, the writer and the socket, then disposes the window; calling it before
     * Start throws NullPointerException because the streams are still unset.
     */
    void Stop() throws IOException {

        this.in.close();
        this.out.close();
        this.clsocket.close();

        this.GUI.dispose();

    }
    /**
     * write in a output the data.
     * @param data which you wanna send.
     * @exception IOException lancée lorsqu'une arrivé ou d'une écriture
     */
    public void SendData(String data) throws IOException {
        // println on a PrintWriter does not throw IOException, so this catch handles runtime
        // exceptions, such as a NullPointerException when Start has not set out.
        try{
            this.out.println(data);
        }
        catch (Exception ex){
            JOptionPane.showMessageDialog(this.GUI, "l'envoi du message '"+data+"' a échoué!\n-"+ex.getMessage());
        }

    }
    public String ReadData() throws IOException {
        String line = null;
        try{
            line =  this.in.readLine();
        }
        catch (Exception ex){
            JOptionPane.showMessageDialog(this.GUI, "read message a échoué!\n-"+ex.getMessage());
        }

        return (line);

    }

    public static void main(String[] args){
        new Client();
    }
}
