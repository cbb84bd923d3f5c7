/*
 * Pairs a UserTag with a value of any type. Only the tag has a getter; the value is exposed only
 * through toString, and no setter changes either field.
 */
package usertag3;

import androidx.annotation.NonNull;

import usertag.UserTag;

public class TaggedValue <T extends UserTag, B> {
    @NonNull
    private T tag;
    @NonNull
    private  B value;

    public TaggedValue(@NonNull T tag, @NonNull B value){
        this.tag = tag;
        this.value = value;
    }
    @NonNull
    public T getTag(){
        return tag;
    }
    @Override
    public String toString() {
        return "{" +
                "tag=" + tag +
                ", value=" + value +
                '}';
    }
}
