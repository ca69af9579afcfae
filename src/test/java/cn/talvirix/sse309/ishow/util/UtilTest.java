/*
 * Unit tests pin down CacheKeys' password hashing and StringUtil's phone and email format checks.
 */
package cn.talvirix.sse309.ishow.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilTest {

    @Test
    public void passwordSetByResetHashesLikeLogin() {
        // reset/bind send encode(pw), login sends encrypt(pw): the server compares the two
        assertEquals(CacheKeys.encrypt("pass123"), CacheKeys.encode("pass123"));
        // The fixed expected digest pins the hash output, so a change of algorithm or text
        // encoding fails here.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", CacheKeys.encrypt("123456"));
    }

    @Test
    public void phoneAndEmailChecks() {
        assertTrue(StringUtil.isPhoneNumber("13312345678"));
        // Ten digits, one fewer than the number above, must be rejected.
        assertFalse(StringUtil.isValidPhone("1331234567"));
        assertTrue(StringUtil.isEmail("li.ming@example.com"));
        // A domain with no dot suffix must fail.
        assertFalse(StringUtil.isEmail("li.ming@example"));
    }
}
