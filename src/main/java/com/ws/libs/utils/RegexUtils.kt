package com.ws.libs.utils

object RegexUtils {

    private val PUNCTUATION = Regex("\\p{P}")
    private val EDGE_PUNCTUATION = Regex("^\\p{P}+|\\p{P}+$")

    /** True when the text holds any punctuation mark, Chinese or Latin. */
    @JvmStatic
    fun containsPunctuation(text: String): Boolean = PUNCTUATION.containsMatchIn(text)

    /** The text without the punctuation marks that lead or trail it. */
    @JvmStatic
    fun removePrefixAndSuffixPunctuation(text: String): String = text.replace(EDGE_PUNCTUATION, "")
}
