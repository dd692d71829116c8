/*
 * Masks text with a one-byte XOR key and carries that key inside the output as hex. Encode takes
 * the string's bytes in the given charset and writes a random head byte, then each data byte XOR
 * head^tail, then a random tail byte, each as two uppercase hex digits. DeCode reads the head and
 * tail, XORs them to get the key back and unmasks the bytes in between.
 */
package com.sellevan.utils;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Random;

/***
 * 简单的异或加解密处理
 */
public class Encryption
{
    /***
     * 解码：首尾两个字节异或得到密钥，再用密钥还原中间的数据
     */
    public static String DeCode(String EncStr, String charset) throws UnsupportedEncodingException
    {
        int len = EncStr.length();
        
        //长度必须为偶数且至少包含首尾两个字节
        if(len % 2 != 0 || len < 4)
        {
            return null;
        }
        
        // Example: head 3A and tail 15 give key 2F, so a middle pair 47 decodes to 47 ^ 2F = 68.
        byte key = (byte) (HexStrToBYTE2(EncStr.charAt(0), EncStr.charAt(1))
                ^ HexStrToBYTE2(EncStr.charAt(len - 2), EncStr.charAt(len - 1)));
        
        // Each data byte is two hex digits between the four head and tail digits, so a
        // 10-character input yields 3 bytes.
        int count = (len - 4) / 2;
        ByteBuffer s = ByteBuffer.allocate(count);
        for(int i = 0; i < count; i++)
        {
            char temp = HexStrToBYTE2(EncStr.charAt(i * 2 + 2), EncStr.charAt(i * 2 + 3));
            s.put((byte) (temp ^ key));
        }
        byte[] value = s.array();
        
        String str = new String(value, charset);
        return str;
    }

    /***
     * 加密：随机生成首尾两个字节，用两者异或的结果加密中间的数据
     */
    public static String Encode(String DecStr, String charset) throws UnsupportedEncodingException
    {
        // An empty input gives an empty string with no head or tail. DeCode returns null for that,
        // since its length is below four.
        if (DecStr.isEmpty())
        {
            return "";
        }
        
        byte[] data = DecStr.getBytes(charset);
        int len = data.length;
        
        Random rand = new Random();
        // nextInt() % 255 can be negative. The byte cast keeps the low eight bits, and %02X still
        // prints two digits because Formatter adds 256 to a negative Byte.
        byte k1 = (byte) (rand.nextInt() % 255);
        byte k2 = (byte) (rand.nextInt() % 255);
        
        //首尾字节异或得到密钥
        byte key = (byte) (k1 ^ k2);
        
        //头字符串
        String strHead = String.format("%02X", k1);
        //尾字符串
        String strTail = String.format("%02X", k2);
        //对原数据进行加密处理
        StringBuilder s = new StringBuilder();
        s.append(strHead);
        for(int i = 0; i < len; i++)
        {
            // The XOR result is cast back to byte so that it prints as exactly two hex digits.
            s.append(String.format("%02X", (byte)(data[i] ^ key)));
        }
        s.append(strTail);
        
        return s.toString();
    }

    /***
     * 两个十六进制字符转为一个字节值
     */
    public static char HexStrToBYTE2(char b, char b1)
    {
        // Any character outside a-f and A-F is treated as a decimal digit, so the result is only
        // meaningful for real hex digits.
        char result = 0;
        
        if(b >= 'a' && b <= 'f')
        {
            result += (b - 'a' + 10);
        }else
        if(b >= 'A' && b <= 'F')
        {
            result += (b - 'A' + 10);
        }else
        {
            result += (b - '0');
        }
        
        result <<= 4;
        if(b1 >= 'a' && b1 <= 'f')
        {
            result += (b1 - 'a' + 10);
        }else
        if(b1 >= 'A' && b1 <= 'F')
        {
            result += (b1 - 'A' + 10);
        }else
        {
            result += (b1 - '0');
        }
        
        return result;
    }

    /***
     * 将int的低8位转为两个十六进制字符
     */
    public static void IntToHexStr2(int b, char[] c)
    {
        // The low digit is b mod 16 and the high digit is (b >> 4) mod 16, so a non-negative b
        // shows only its low eight bits. For example, 171 gives 'A','B'.
        c[1] = (char)(b % 16);
        c[1] += c[1] >= 10 ? 'A' - 10 : '0';
        c[0] = (char)((b >> 4) % 16);
        c[0] += c[0] < 10 ? '0' : 'A' - 10;
    }
}
