/*
 * Validates a string for beans binding against an optional ban on null and optional inclusive
 * length bounds. The first failed check returns a Result tagged with an ErrorCode. setLimitedText
 * can then cut an over-long text field down to the maximum after a sync failure.
 */
package seldanex.lib.desktop;

import javax.swing.text.JTextComponent;

import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.Validator;

public class StringValidator extends Validator<String> {
    public enum ErrorCode {
        NULL_VALUE,
        LENGTH_MIN,
        LENGTH_MAX
    }
    // Null値を許可するか否か
    private boolean permitNull = true;
    // 最小文字数
    protected Integer min = null;
    // 最大文字数
    protected Integer max = null;
    // エラーコード＠パラメータ付き
    public final Validator.Result NULL_VALUE = new Result(StringValidator.ErrorCode.NULL_VALUE, "Null is not permitted.");
    public final Validator.Result LENGTH_MIN = new Result(StringValidator.ErrorCode.LENGTH_MIN, "Length min.");
    public final Validator.Result LENGTH_MAX = new Result(StringValidator.ErrorCode.LENGTH_MAX, "Length max.");


    /**
     * Acts only on a LENGTH_MAX failure whose target is a text component, cutting its text to max
     * characters; for example, "abcdef" with max 5 becomes "abcde".
     */
    public void setLimitedText(Binding binding, Binding.SyncFailure failure) {
        // 文字数超過の時は最大文字数で切り詰める
        if (failure.getValidationResult().getErrorCode() == ErrorCode.LENGTH_MAX) {
            if (binding.getTargetObject() instanceof JTextComponent) {
                JTextComponent obj = (JTextComponent) binding.getTargetObject();
                String src = obj.getText();
                obj.setText(src.substring(0, getMax()));
            }
        }
    }

    // 追加 getter/Setter
    public Integer getMin() {
        return min;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public Integer getMax() {
        return max;
    }

    public void setMax(Integer max) {
        this.max = max;
    }
    
    public boolean isPermitNull() {
        return permitNull;
    }

    public void setPermitNull(boolean permitNull) {
        this.permitNull = permitNull;
    }

    @Override
    public Validator.Result validate(String value) {
        // ヌルチェック
        if ((!isPermitNull()) && (value == null)) {
            return NULL_VALUE;
        }
        // 最小文字数チェック
        if ((getMin() != null) && (value instanceof CharSequence)) {
            // Bounds are inclusive: with min 2 and max 5, "a" gives LENGTH_MIN, "ab" and "abcde"
            // pass, and "abcdef" gives LENGTH_MAX. A permitted null fails the instanceof test and
            // skips both length checks.
            if (value.length() < getMin()) {
                return LENGTH_MIN;
            }
        }
        // 最大文字数チェック
        if ((getMax() != null) && (value instanceof CharSequence)) {
            if (value.length() > getMax()) {
                return LENGTH_MAX;
            }
        }
        // A null result is how beans binding marks the value as valid.
        return null;
    }
}
