// Stands in for the host IDE's type of the same name: remembers a component's help topic.
package oracle.ide.help;

import java.awt.Component;

import oracle.bali.ewt.help.HelpUtils;

public final class HelpSystem {
    private static final HelpSystem INSTANCE = new HelpSystem();

    public static HelpSystem getHelpSystem() {
        return INSTANCE;
    }

    public void registerTopic(Component component, String topicId) {
        HelpUtils.setHelpID(component, topicId);
    }
}
