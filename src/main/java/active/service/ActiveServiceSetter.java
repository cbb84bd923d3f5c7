/*
 * Lets code outside the class assign the package-private record DAO of an ActiveService.
 */
package active.service;

import app.battle.medal.ActiveMedalDao;

// 在这个包内使用默认可见性来 set 私有的一些变量
public final class ActiveServiceSetter {
    public static void setRepository(ActiveService service, ActiveMedalDao repository) {
        service.store = repository;
    }
}
