package app.gift;

import com.minovex.sudoku.props.PropsType;

import app.res.DrawableRes2;

/**
 * The reward look of each prop: a gift holds one hint or one battle ticket.
 */
public final class RewardInfoProvider {
    private RewardInfoProvider() {
    }

    public static RewardInfo getInfo(PropsType type) {
        if (type == PropsType.TICKET) {
            return new RewardInfo(type.getName(), 1, DrawableRes2.ic_battle_ticket, DrawableRes2.ic_battle_ticket);
        }
        // Every type other than TICKET gets the hint look. A null type fails the TICKET check and
        // throws here on getName.
        return new RewardInfo(type.getName(), 1, DrawableRes2.ic_props_hint, DrawableRes2.ic_props_hint);
    }
}
