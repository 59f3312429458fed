package com.elnoro.admin.mobieLK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.elnoro.admin.mobieLK.utils.LoginModel;

import org.junit.Test;

public class LoginTest extends AppTest {
    @Test
    public void launcherShowsTheLoginForm() throws Exception {
        Activity launcher = launch();
        assertEquals("DangNhap", launcher.getClass().getSimpleName());
        assertEquals(LoginModel._appname + ".v2.1", launcher.getTitle().toString());
        assertNotNull(launcher.findViewById(R.id.edUser));
        assertNotNull(launcher.findViewById(R.id.edPass));
        assertNotNull(launcher.findViewById(R.id.buttonLogin));
    }
}
