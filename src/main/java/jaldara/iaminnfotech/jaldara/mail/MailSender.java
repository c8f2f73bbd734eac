/*
 * Collects SMTP server settings, credentials and one message through setters, then send() builds a
 * JavaMail session and mails the message to every address in the recipient array. The object is
 * itself the session's Authenticator, so the user and password given to the constructor reach the
 * server only after setAuth(true). Every setting must be in place before send() runs, because send
 * reads the fields at that moment.
 */
package jaldara.iaminnfotech.jaldara.mail;

import java.util.Date;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends one plain-text mail over SMTP through JavaMail; the caller runs send() off the main
 * thread.
 */
public class MailSender extends Authenticator {

    /**
     * The association's addresses, comma-separated.
     */
    public static final String RECIPIENTS = "info@mail.example,secretary@mail.example";

    private String user;
    private String password;
    private String host;
    private String port;
    private boolean auth;
    private String[] to;
    private String from;
    private String subject;
    private String body;

    public MailSender(String user, String password, String host, String port) {
        this.user = user;
        this.password = password;
        this.host = host;
        this.port = port;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public void setTo(String[] to) {
        this.to = to;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Returns false without sending when there is no recipient or sender; SMTP failures are
     * thrown.
     */
    public boolean send() throws Exception {
        // Checked before any session is built, so a missing recipient list or sender gives false
        // rather than an exception.
        if (to == null || to.length == 0 || from == null) {
            return false;
        }
        Properties props = new Properties();
        props.put("mail.smtp.host", host);
        props.put("mail.smtp.port", port);
        // auth stays false unless setAuth(true) was called; only then does the session ask
        // getPasswordAuthentication for credentials.
        props.put("mail.smtp.auth", String.valueOf(auth));
        // used when the server offers it; a plain server is spoken to in plain
        props.put("mail.smtp.starttls.enable", "true");

        // Passing this as the Authenticator is what links the constructor's user and password to
        // the session.
        Session session = Session.getInstance(props, this);
        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(from));
        // An address that fails to parse throws here, before anything is sent, so no recipient
        // gets the mail.
        InternetAddress[] addresses = new InternetAddress[to.length];
        for (int i = 0; i < to.length; i++) {
            addresses[i] = new InternetAddress(to[i]);
        }
        message.setRecipients(Message.RecipientType.TO, addresses);
        message.setSubject(subject);
        message.setText(body);
        message.setSentDate(new Date());
        // Transport.send opens the connection, sends the message and closes it, and throws if the
        // server refuses or cannot be reached.
        Transport.send(message);
        return true;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(user, password);
    }
}
