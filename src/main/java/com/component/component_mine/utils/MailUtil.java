/*
 * Sends a feedback mail with a fixed SMTP server, sender and recipient on a background executor
 * and reports the result on the main looper. It also checks whether a string looks like an e-mail
 * address.
 */
package com.component.component_mine.utils;

import com.teprinciple.mailsender.Mail;
import com.teprinciple.mailsender.MailSender;
import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.framework.executor.ExecutorPool;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public class MailUtil {
    public static final String HOST = "smtp.exmail.qq.com";
    public static final String PORT = "587";
    public static final String FROM_ADD = "service@mail.example";
    public static final String FROM_PSW = "YOUR_SMTP_PASSWORD";
    public static final String TO_ADD = "feedback@mail.example";

    /**
     * With a null listener the method returns at once and no mail is sent. Otherwise the mail is
     * built and handed to MailSender inside an ExecutorPool task, so the caller's thread does not
     * wait on the network. Both outcomes are posted back with MainLooper.post_, so onSend runs on
     * the main thread.
     */
    public static void send(String subject, String content, OnSendListener listener){
        if (listener == null) {
            return;
        }

        ExecutorPool.execute(new Runnable() {
            @Override
            public void run() {
                // 邮件配置
                Mail mail = new Mail();
                mail.setMailServerHost(HOST);
                mail.setMailServerPort(PORT);
                mail.setFromAddress(FROM_ADD);
                mail.setPassword(FROM_PSW);

                // Exactly one recipient, TO_ADD, is set.
                ArrayList<String> toAddress = new ArrayList<>();
                toAddress.add(TO_ADD);
                mail.setToAddress(toAddress);

                // 邮件内容
                mail.setSubject(subject);
                mail.setContent(content);
                MailSender.getInstance().sendMail(mail, new MailSender.OnMailSendListener() {
                    @Override
                    public void onSuccess() {
                        MainLooper.post_(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSend(true);
                            }
                        });
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        MainLooper.post_(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSend(false);
                            }
                        });
                    }
                });
            }
        });

    }

    public static boolean isEmail(String email){
        String regex = "[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
        return Pattern.compile(regex).matcher(email).matches();
    }

    public interface OnSendListener {
        void onSend(boolean isSuccess);
    }

}
