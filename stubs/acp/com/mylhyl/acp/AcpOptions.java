/*
 * Stand-in for Acp's AcpOptions (com.mylhyl.acp), which no registry serves: the permissions that
 * one request asks for, made with its Builder.
 */
package com.mylhyl.acp;

public class AcpOptions {
    private final String[] permissions;

    private AcpOptions(String[] permissions) {
        this.permissions = permissions;
    }

    String[] getPermissions() {
        return permissions.clone();
    }

    public static class Builder {
        private String[] permissions = new String[0];

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions == null ? new String[0] : permissions.clone();
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(permissions);
        }
    }
}
