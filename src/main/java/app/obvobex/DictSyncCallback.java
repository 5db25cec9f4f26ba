/*
 * On job completion, collects locale names from each active subtype, its resolved shadow when
 * different, and each added language, then requests dictionary info for every locale under two
 * engine types.
 */
package app.obvobex;

import app.engine.EngineLoader;
import app.text.LocaleUtils;

import com.zalrara.modulesystem.workman.WorkMan;

import java.util.HashSet;
import java.util.Iterator;

public final class DictSyncCallback 
    implements WorkMan.WorkSubmitCallback
{
    @Override
    public final void done(Object obj)
    {
        Class cls = (Class)obj;
        // The set removes duplicates, so a locale shared by several subtypes is requested once per
        // engine type.
        HashSet hashset = new HashSet();
        if (SubtypeContainer.isCreated())
        {
            for (Iterator iterator = SubtypeContainer.getInstance().activeSubtypes.iterator(); iterator.hasNext();)
            {
                LocaleLayout subtype = (LocaleLayout)iterator.next();
                String localeName = subtype.locale;
                if (localeName != null)
                {
                    hashset.add(localeName);
                    if (SubtypeContainer.getInstance().resolveShadow(subtype) != subtype)
                        hashset.add(SubtypeContainer.getInstance().resolveShadow(subtype).locale);
                }
            }

        }
        for (Iterator iterator1 = SubtypeContainer.getInstance().addedLanguages.iterator(); iterator1.hasNext(); hashset.add((String)iterator1.next()));
        String localeName1;
        // The update clause runs after each body pass, so each locale gets the default-engine
        // request first, then the request for type 9.
        for (Iterator iterator2 = hashset.iterator(); iterator2.hasNext(); downloader.fetchDictInfoThrottled(9, localeName1))
        {
            localeName1 = (String)iterator2.next();
            LocaleUtils.parseLocaleSimple(localeName1);
            downloader.fetchDictInfoThrottled(EngineLoader.getDefaultEngineType(), localeName1);
        }

    }


    public DictSyncCallback(DictDownloader downloader)
    {
        this.downloader = downloader;
    }

    /**
     * Set once by the constructor and used for every dictionary info request.
     */
    public final DictDownloader downloader;
}
