package de.bb.bejy;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Scanner;

/**
 * Stand-in for the Bejy server (outside code, not rebuilt): "-p PORT" serves a page on loopback and
 * notes the port in tiger.port; "-shutdown", run in the same folder, stops it.
 */
public class Tiger {

    public static void main(String[] args) throws IOException {
        File portFile = new File("tiger.port");
        InetAddress loopback = InetAddress.getLoopbackAddress();
        if (args[0].equals("-shutdown")) {
            try (Socket socket = new Socket(loopback, Integer.parseInt(Files.readString(portFile.toPath())))) {
                socket.getOutputStream().write("SHUTDOWN\n".getBytes());
                socket.getInputStream().read();
            } catch (IOException e) {
                System.err.println("Bejy: no server to stop: " + e);
                System.exit(1);
            }
            return;
        }
        ServerSocket server = new ServerSocket(Integer.parseInt(args[1]), 50, loopback);
        Files.writeString(portFile.toPath(), args[1]);
        System.out.println("Bejy: listening on port " + args[1]);
        while (true) {
            try (Socket socket = server.accept()) {
                Scanner request = new Scanner(socket.getInputStream());
                if (request.hasNextLine() && request.nextLine().equals("SHUTDOWN")) {
                    portFile.delete();
                    return;
                }
                socket.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\nBejy is running.\r\n".getBytes());
            }
        }
    }
}
