/*
 * Lets callers obtain an ActiveQuestionBean without knowing which holder supplies it;
 * ActiveQuestionItem implements it.
 */
package active.model;

import com.minovex.active.bean.ActiveQuestionBean;

public interface ActiveQuestionProvider {
    ActiveQuestionBean getActiveQuestionBean();
}
