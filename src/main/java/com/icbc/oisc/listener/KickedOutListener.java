package com.icbc.oisc.listener;

/**
 * The account was signed in elsewhere and this connection was closed.
 */
public interface KickedOutListener {
    void beKickedOut();
}
