package com.tortafen.model;

import com.tortafen.cstt.utils.AESEncode;

import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * A credential of the test's own for the cloud-speech stand-in, encrypted as the engine hands
 * the licence over. Its universe is not the cloud's, so the client signs its own token.
 */
public class SpeechCredential {
    public static String key() throws NoSuchAlgorithmException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        String pem = "-----BEGIN PRIVATE KEY-----\\n"
                + Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded())
                + "\\n-----END PRIVATE KEY-----\\n";
        String json = "{\"type\":\"service_account\",\"project_id\":\"test\",\"private_key_id\":\"test\","
                + "\"private_key\":\"" + pem + "\",\"client_email\":\"test@test.example\",\"client_id\":\"1\","
                + "\"token_uri\":\"https://localhost/token\",\"universe_domain\":\"test.example\"}";
        return AESEncode.INSTANCE.encrypt(json);
    }
}
