package com.garvalia.brats.bus.app.rider.model.security;

/**
 * Error body the server sends with a failed request:
 * {@code {"error": {"errors": [{"reason": "...", "message": "..."}]}}}.
 * The reason is a code (e.g. "E5007" for "no data"), the message is shown to the user.
 * <p>
 * A new Error, or one parsed from a body without these fields, has an empty error list, never a
 * null one, so callers may read {@code getError().getErrors().length} directly.
 */
public class Error {

    ErrorData error;

    public Error() {
        error = new ErrorData();
    }

    public Error(ErrorData error) {
        this.error = error;
    }

    public ErrorData getError() {
        return error;
    }

    public static class ErrorData {

        ErrorDetail[] errors;

        public ErrorData() {
            errors = new ErrorDetail[0];
        }

        public ErrorData(ErrorDetail[] errors) {
            this.errors = errors;
        }

        public ErrorDetail[] getErrors() {
            return errors;
        }
    }

    public static class ErrorDetail {

        String reason;
        String message;

        public ErrorDetail() {
        }

        public ErrorDetail(String reason, String message) {
            this.reason = reason;
            this.message = message;
        }

        public String getReason() {
            return reason;
        }

        public String getMessage() {
            return message;
        }
    }
}
