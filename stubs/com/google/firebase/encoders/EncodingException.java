// Stand-in for Firebase encoders' EncodingException: a value the JSON encoder cannot write.
package com.google.firebase.encoders;

public class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
