/*
 * Stand-in for the Blockslot library, which no registry serves: a module offers slots
 * "group#method", and a caller invokes one by its tag without naming the module.
 */
package blockslot;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ServiceLoader;

public class Blockslot {

    /**
     * Calls the public method of that name and parameter count on the module of the group, found
     * through ServiceLoader. Throws when no module offers the slot, or when the slot throws.
     */
    public static Object invokeS(String slotTag, Object... params) {
        String[] parts = slotTag.split("#", 2);
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (BlockslotModule module : ServiceLoader.load(BlockslotModule.class, loader != null ? loader : Blockslot.class.getClassLoader())) {
            if (!module.group().equals(parts[0])) {
                continue;
            }
            for (Method method : module.getClass().getMethods()) {
                if (parts.length > 1 && method.getName().equals(parts[1]) && method.getParameterCount() == params.length) {
                    try {
                        return method.invoke(module, params);
                    } catch (InvocationTargetException e) {
                        throw new IllegalStateException("slot " + slotTag + " failed", e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalStateException("no module offers the slot " + slotTag);
    }
}
