/*
 * Hashes strings with MD5 through a digest the caller supplies, either into a long or into a
 * case-insensitive hex key. Each method resets the digest after use, so one instance can be reused
 * across many calls.
 */
package com.cloud.cleanjunksdk.cacheforone;

import android.text.TextUtils;

import com.cloud.cleanjunksdk.cache.HexEncoder;

import java.security.MessageDigest;

public final class Md5Util
{
    public static MessageDigest newMd5Digest()
    {
        // Returns null when MD5 isn't available, since the exception is swallowed.
        MessageDigest md = null;
        try
        {
            md = MessageDigest.getInstance("MD5");
        }
        catch (Exception ex)
        {
        }
        return md;
    }

    public static long hashToLong(MessageDigest md, String string)
    {
        // Stays 0 for a null string, a failed hash or a digest that isn't 16 bytes long.
        long h = 0;

        if (string != null)
        {
            try
            {
                md.update(string.getBytes());
                byte[] digest = md.digest();

                if (digest != null && digest.length == 16)
                {
                    // Big-endian value of the first 8 digest bytes
                    for (int i = 0; i < 8; i++)
                    {
                        // A digest beginning 01 02 03 04 05 06 07 08 gives 0x0102030405060708; the
                        // & 0xFF keeps a negative byte from sign-extending over the bits already
                        // shifted in.
                        h = (h << 8) | (((int) digest[i]) & 0xFF);
                    }
                }
            }
            catch (Exception ex)
            {
            }
        }

        // Reset runs on every path, even when the string was null.
        md.reset();
        return h;
    }

    private static String toLowerCase(String a)
    {
        if (TextUtils.isEmpty(a))
            return a;

        char[] charArray = a.toCharArray();
        if (charArray == null)
            return a;

        for (int i = 0; i < charArray.length; ++i)
        {
            int c = (int) charArray[i];

            // Only ASCII A to Z are folded; a letter such as 'É' stays as is, unlike
            // String.toLowerCase.
            if ((int) 'A' <= c && c <= (int) 'Z')
                charArray[i] = (char) (c + ((int) 'a' - (int) 'A'));
        }

        return String.valueOf(charArray);
    }


    public static String md5Key(MessageDigest md, String key)
    {
        // The key is lowercased and framed by a fixed prefix and suffix before hashing, so "DCIM"
        // and "dcim" produce the same key.
        md.update(("ha" + toLowerCase(key) + "wk").getBytes());
        String result = HexEncoder.encode(md.digest());
        md.reset();

        return result;
    }

}
