/*
 * Stand-in for com.teprinciple.mailsender.MailSender (MailSender library, not served): sends a
 * Mail over SMTP with the served JavaMail for Android (com.sun.mail:android-mail), logging in
 * with the mail's account, and reports onSuccess or onError. Only the members the app calls.
 */
package com.teprinciple.mailsender;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class MailSender {

    private static final MailSender INSTANCE = new MailSender();

    public static MailSender getInstance() {
        return INSTANCE;
    }

    /**
     * Sends on the calling thread; the listener hears the outcome.
     */
    public void sendMail(Mail mail, OnMailSendListener listener) {
        try {
            Properties props = new Properties();
            props.put("mail.smtp.host", mail.getMailServerHost());
            props.put("mail.smtp.port", mail.getMailServerPort());
            props.put("mail.smtp.auth", "true");
            props.put("mail.smtp.starttls.enable", "true");
            props.put("mail.smtp.connectiontimeout", "10000");
            props.put("mail.smtp.timeout", "10000");
            Session session = Session.getInstance(props, new Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(mail.getFromAddress(), mail.getPassword());
                }
            });
            MimeMessage message = new MimeMessage(session);
            message.setFrom(new InternetAddress(mail.getFromAddress()));
            for (String to : mail.getToAddress()) {
                message.addRecipient(Message.RecipientType.TO, new InternetAddress(to));
            }
            message.setSubject(mail.getSubject(), "UTF-8");
            message.setText(String.valueOf(mail.getContent()), "UTF-8");
            Transport.send(message);
            if (listener != null) {
                listener.onSuccess();
            }
        } catch (Throwable t) {
            if (listener != null) {
                listener.onError(t);
            }
        }
    }

    public interface OnMailSendListener {
        void onSuccess();

        void onError(Throwable throwable);
    }
}
