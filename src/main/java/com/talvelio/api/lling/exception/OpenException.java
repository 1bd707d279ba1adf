package com.talvelio.api.lling.exception;

public class OpenException extends RuntimeException {
    public OpenException(String msg) {
        super(msg);
    }
}
