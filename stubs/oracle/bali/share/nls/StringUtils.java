// Stands in for the host IDE's type of the same name: '&' marks a label's mnemonic character.
package oracle.bali.share.nls;

import java.awt.event.KeyEvent;

public final class StringUtils {
    private StringUtils() {
    }

    public static String stripMnemonic(String s) {
        int i = s.indexOf('&');
        return i < 0 || i == s.length() - 1 ? s : s.substring(0, i) + s.substring(i + 1);
    }

    /**
     * @return the key code of the character after '&', or KeyEvent.VK_UNDEFINED
     */
    public static int getMnemonicKeyCode(String s) {
        int i = s.indexOf('&');
        if (i < 0 || i == s.length() - 1) {
            return KeyEvent.VK_UNDEFINED;
        }
        return KeyEvent.getExtendedKeyCodeForChar(Character.toUpperCase(s.charAt(i + 1)));
    }
}
