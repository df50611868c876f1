// Stand-in for com.mob.MobSDK (MobTech common SDK), which no registry serves. It keeps the user's privacy-policy answer.
package com.mob;

public class MobSDK {
    private static volatile boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}
