package net.quavaro.hosting.whole;

/**
 * The answer of getPwdMsg: the password asked for.
 */
public class WholeSmartlockPasswordResult {
    public WholeSmartlockPasswordInfo pwd;
}
