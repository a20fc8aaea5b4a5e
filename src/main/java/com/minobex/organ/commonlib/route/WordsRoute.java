/*
 * Route path constants for four word exercise screens: reading, listen-and-choose, spelling and
 * sentence completion.
 */
package com.minobex.organ.commonlib.route;

public interface WordsRoute {

    String READ_WORDS = "/words/readWords";

    String LISTEN_CHOOSE = "/words/listenChoose";

    String WORD_SPELL = "/words/wordSpell";

    String COMPLETE_SENTENCE = "/words/completeSentence";
}
