// Starts the stand-ins the app talks to in tests and the README's start: ApiServer on port 443 for
// https://portal.example/admin/public/api/ (and the picture hosts on port 80) and GreenMail, in
// place of smtp.gmail.com, on 587 (stubs/hosts points these names at 127.0.0.1).
package stubs.server;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.store.FolderException;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.IOException;
import java.net.BindException;

public class Servers {

    private static boolean started;
    private static GreenMail greenMail;

    /**
     * Starts both servers once per JVM. A second start from another class loader (Robolectric's
     * sandbox) finds the ports taken and leaves the running servers alone.
     */
    public static synchronized void start() {
        if (started) return;
        started = true;
        // the JVM trusts the stand-in's own certificate, as a device trusts the real server's
        System.setProperty("javax.net.ssl.trustStore", ApiServer.KEY_STORE);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", ApiServer.KEY_STORE_PASSWORD);
        try {
            ApiServer.start(443, 80);
        } catch (BindException e) {
            System.out.println("ApiServer: port 443 or 80 already in use, keeping the running server");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // any user and password log in, so the app's mail login is accepted
        GreenMail mail = new GreenMail(new ServerSetup(587, "127.0.0.1", ServerSetup.PROTOCOL_SMTP))
                .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
        try {
            mail.start();
            greenMail = mail;
        } catch (RuntimeException e) {
            System.out.println("GreenMail: port 587 not started: " + e.getMessage());
        }
    }

    /** The GreenMail instance started here (null if another class loader started it). */
    public static GreenMail greenMail() {
        return greenMail;
    }

    /** Reloads the API server's seed data and purges the received mail. */
    public static synchronized void reset() {
        ApiServer.reset();
        if (greenMail != null) {
            try {
                greenMail.purgeEmailFromAllMailboxes();
            } catch (FolderException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
