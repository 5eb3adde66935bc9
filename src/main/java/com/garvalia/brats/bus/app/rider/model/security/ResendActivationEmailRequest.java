package com.garvalia.brats.bus.app.rider.model.security;

/**
 * Body of a request to send the activation email again ({@code v1/activate?reset=1}).
 */
public class ResendActivationEmailRequest {

    String email;

    public ResendActivationEmailRequest() {
    }

    public ResendActivationEmailRequest(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
