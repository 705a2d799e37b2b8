/*
 * Uppercase hexadecimal digit characters, indexed by nibble value 0 to 15.
 */
package rar.extract

internal object HexDigits {
    val HEX_DIGITS = "0123456789ABCDEF".toCharArray()
}
