package com.peltemex.city.beans;

public class SendMessageBean {
}
