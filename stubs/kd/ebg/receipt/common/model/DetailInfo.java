// Stand-in for the receipt framework's DetailInfo: one receipt the bank reports.
package kd.ebg.receipt.common.model;

public class DetailInfo {

    private String json;
    private String explanation;
    private String reversed1;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getReversed1() {
        return reversed1;
    }

    public void setReversed1(String reversed1) {
        this.reversed1 = reversed1;
    }
}
