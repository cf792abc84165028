// Stand-in for the host client, written from the plug-in's calls; not the real API.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

/**
 * Continuing, choosing an option and entering an amount only log in this stub, unlike the library,
 * which acts on the open dialog.
 */
public class Dialog
{
    public static boolean isOpen()
    {
        return Static.getClient().isDialogOpen();
    }

    public static String getText()
    {
        return Static.getClient().getDialogText();
    }

    public static boolean canContinue()
    {
        return Static.getClient().isCanContinue();
    }

    public static void continueSpace()
    {
        Static.getClient().log("continue dialog");
    }

    public static boolean isViewingOptions()
    {
        return Static.getClient().isViewingOptions();
    }

    public static void chooseOption(String option)
    {
        Static.getClient().log("choose option " + option);
    }

    public static boolean isEnterInputOpen()
    {
        return Static.getClient().isEnterInputOpen();
    }

    public static void enterAmount(int amount)
    {
        Static.getClient().log("enter amount " + amount);
    }
}
