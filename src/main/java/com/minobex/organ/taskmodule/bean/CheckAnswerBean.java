/*
 * Data holder for one recorded answer; its getters and setters pass values through unchanged, so
 * the result codes and isPlaying are raw ints with no range check.
 */
package com.minobex.organ.taskmodule.bean;

import com.minobex.organ.commonlib.mvp.BaseBean;

/**
 * One recorded answer of a student: a word with its three recite results (0 right, 1 wrong,
 * 2 not asked), or a read-along body with its score; uri is the recording. isPlaying is local.
 */
public class CheckAnswerBean extends BaseBean {
    private String word;
    /**
     * A result the data leaves unset stays 0, which reads as right, not as not asked.
     */
    private int knowWordResult;
    private int spellWordResult;
    private int useWordResult;
    private String body;
    /**
     * An int here, while the other result beans hold their scores as doubles.
     */
    private int score;
    private String uri;
    /**
     * An int flag rather than a boolean, so every reader and writer has to agree on its values;
     * nothing here limits them.
     */
    private int isPlaying;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getKnowWordResult() {
        return knowWordResult;
    }

    public void setKnowWordResult(int knowWordResult) {
        this.knowWordResult = knowWordResult;
    }

    public int getSpellWordResult() {
        return spellWordResult;
    }

    public void setSpellWordResult(int spellWordResult) {
        this.spellWordResult = spellWordResult;
    }

    public int getUseWordResult() {
        return useWordResult;
    }

    public void setUseWordResult(int useWordResult) {
        this.useWordResult = useWordResult;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getIsPlaying() {
        return isPlaying;
    }

    public void setIsPlaying(int isPlaying) {
        this.isPlaying = isPlaying;
    }
}
