/*
 * Checks that, once Terminal.landi() has set up the terminal, the printing settings screen's test
 * print reaches the terminal's own printer; Terminal.printed() returns that text, and the
 * assertion shows it on failure.
 */
package com.lanrobex.app.ui.activity;

import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.device.Terminal;
import com.selsalor.shell.R;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class TerminalPrintTest extends AppTestBase {

    @Test
    public void testPrintComesOutOfTheTerminalsOwnPrinter() throws Exception {
        login("admin");
        Terminal.landi();
        PrintingSettingsNewActivity screen = start(PrintingSettingsNewActivity.class);
        screen.findViewById(R.id.rtv_print_test).performClick();
        assertTrue(Terminal.printed(), Terminal.printed().contains("打印测试，欢迎使用！"));
    }
}
