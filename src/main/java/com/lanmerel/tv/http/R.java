package com.lanmerel.tv.http;

public final class R {

}
