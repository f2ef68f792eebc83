/*
 * Listens on a port for one TCP client, then exchanges text lines with it and shows failures in
 * dialogs owned by a VelreVanUI window. Start blocks until the connection is accepted. SendData
 * and ReadData rely on the streams that Start creates, and Stop releases whichever resources
 * exist.
 */
package my.JalroRio;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.JOptionPane;

import my.velrevan.VelreVanUI;

public class Server {
    ServerSocket ssocket;
    Socket clsocket;
    PrintWriter out;
    BufferedReader in;
    int port;
    VelreVanUI GUI;

    public Server() {
        this.GUI= new VelreVanUI();
        this.GUI.setVisible(true);
    }
    public Server(VelreVanUI GUI) {
        this.GUI= GUI;
    }


    public void Start(int port) throws IOException {

        this.port=port;
        this.ssocket =new ServerSocket(port);
        System.out.println("serveur en écoute ["+port+"]... ");
        // Blocks the calling thread until a client connects; accept is called once, so only this
        // first connection is kept.
        this.clsocket = this.ssocket.accept();
        this.in = new BufferedReader( new InputStreamReader(this.clsocket.getInputStream()) );
        this.out = new PrintWriter( this.clsocket.getOutputStream(),true);
        System.out.println("Connexion établie avec un client");

    }
    public void Stop() throws IOException {

        // The server socket and the window are closed only when set, so Stop can run after a Start
        // that never accepted a client.
        if (this.clsocket != null) {
            this.in.close();
            this.out.close();
            this.clsocket.close();
        }
        if (this.ssocket != null) this.ssocket.close();
        if (this.GUI != null) this.GUI.dispose();

    }
    /**
     * Splits msg into a two-character category and the remaining payload; a msg shorter than two
     * characters makes substring throw StringIndexOutOfBoundsException.
     */
    private void consumption(String msg){
        String cat=msg.substring(0,2);

        String data=msg.substring(2);

    }
    /**
     * write in a output the data.
     * @param data which you wanna send.
     * @exception IOException lancée lorsqu'une arrivé ou d'une écriture
     */
    public void SendData(String data) throws IOException {
        try{
            this.out.println(data);
        }
        catch (Exception ex){
            JOptionPane.showMessageDialog(this.GUI, "l'envoi du message '"+data+"' a échoué!\n-"+ex.getMessage());
        }

    }
    /**
     * Returns the next line without its terminator, or null at end of stream or when the read
     * failed and the dialog was shown.
     */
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
        new Server();
    }


}
