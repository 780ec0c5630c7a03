/**
 * Base for elements that process messages and carry a timestamp. They are built by matching a
 * section against eleven pairs of classes loaded by name. The static initializer fills each pair's
 * section type and implementation class, leaving null any that cannot be loaded. create picks the
 * first pair whose section type matches, instantiates that implementation through its no-argument
 * constructor and initializes it with the section and time. Subclasses supply process.
 */
public abstract class TimedElement
{
    /**
     * Each XClass field pairs with the XImplClass field of the same number, and create builds the
     * latter for sections that are instances of the former.
     */
    public static Class typeOneClass;
    public static Class typeOneImplClass;
    public static Class typeTwoClass;
    public static Class typeTwoImplClass;
    public static Class typeThreeClass;
    public static Class typeThreeImplClass;
    public static Class typeFourClass;
    public static Class typeFourImplClass;
    public static Class typeFiveClass;
    public static Class typeFiveImplClass;
    public static Class typeSixClass;
    public static Class typeSixImplClass;
    public static Class typeSevenClass;
    public static Class typeSevenImplClass;
    public static Class typeEightClass;
    public static Class typeEightImplClass;
    public static Class typeNineClass;
    public static Class typeNineImplClass;
    public static Class typeTenClass;
    public static Class typeTenImplClass;
    public static Class typeElevenClass;
    public static Class typeElevenImplClass;

    // Element types are looked up by name; a type that cannot be loaded stays null.
    static
    {
        try
        {
            // Each lookup has its own try block, so one failure leaves only that field null and
            // the remaining lookups still run. The assignment order differs from the field order,
            // but each field is assigned exactly once.
            typeOneClass = Class.forName("f9");
        }
        catch(Exception e)
        {
        }

        try
        {
            typeOneImplClass = Class.forName("kh");
        }
        catch(Exception e)
        {
        }

        try
        {
            typeTwoClass = Class.forName("f6");
        }
        catch(Exception e)
        {
        }

        try
        {
            typeTwoImplClass = Class.forName("ki");
        }
        catch(Exception e)
        {
        }

        try
        {
            typeThreeClass = Class.forName("gd");
        }
        catch(Exception e)
        {
        }

        try
        {
            typeThreeImplClass = Class.forName("kj");
        }
        catch(Exception e)
        {
        }

        try
        {
            typeFourClass = Class.forName("f8");
        }
        catch(Exception e)
        {
        }

        try
        {
            typeFourImplClass = Class.forName("kk");
        }
        catch(Exception e)
        {
        }

        try
        {
            typeFiveClass = Class.forName("cl");
        }
        catch(Exception e)
        {
        }

        try
        {
            typeFiveImplClass = Class.forName("kl");
        }
        catch(Exception e)
        {
        }

        try
        {
            typeSixClass = Class.forName("gb");
        }
        catch(Exception e)
        {
        }

        try
        {
            typeSixImplClass = Class.forName("km");
        }
        catch(Exception e)
        {
        }

        try
        {
            typeTenClass = Class.forName("gc");
        }
        catch(Exception e)
        {
        }

        try
        {
            typeTenImplClass = Class.forName("kn");
        }
        catch(Exception e)
        {
        }

        try
        {
            typeEightClass = Class.forName("f7");
        }
        catch(Exception e)
        {
        }

        try
        {
            typeSevenImplClass = Class.forName("ko");
        }
        catch(Exception e)
        {
        }

        try
        {
            typeNineClass = Class.forName("ge");
        }
        catch(Exception e)
        {
        }

        try
        {
            typeEightImplClass = Class.forName("kp");
        }
        catch(Exception e)
        {
        }

        try
        {
            typeSevenClass = Class.forName("ga");
        }
        catch(Exception e)
        {
        }

        try
        {
            typeNineImplClass = Class.forName("kq");
        }
        catch(Exception e)
        {
        }

        try
        {
            typeElevenClass = Class.forName("b8");
        }
        catch(Exception e)
        {
        }

        try
        {
            typeElevenImplClass = Class.forName("kr");
        }
        catch(Exception e)
        {
        }
    }

    /**
     * Set by initialize to the time passed to create.
     */
    public long timestamp;

    public TimedElement()
    {
    }

    public void initialize(SectionBase element, long time)
    {
        // The base version ignores the section and records only the time.
        timestamp = time;
    }

    public abstract void process(Message message);

    // Creates the implementation paired with the section's type, or null if none matches.
    public static TimedElement create(SectionBase section, long time)
    {
        // The checks run in this fixed order and the first type the section is an instance of
        // wins, so where one type extends another the order decides the implementation. Null types
        // are skipped.
        Class implClass = null;
        if(typeFiveClass != null && typeFiveClass.isInstance(section))
            implClass = typeFiveImplClass;
        else if(typeFourClass != null && typeFourClass.isInstance(section))
            implClass = typeFourImplClass;
        else if(typeTenClass != null && typeTenClass.isInstance(section))
            implClass = typeTenImplClass;
        else if(typeEightClass != null && typeEightClass.isInstance(section))
            implClass = typeEightImplClass;
        else if(typeTwoClass != null && typeTwoClass.isInstance(section))
            implClass = typeTwoImplClass;
        else if(typeOneClass != null && typeOneClass.isInstance(section))
            implClass = typeOneImplClass;
        else if(typeSixClass != null && typeSixClass.isInstance(section))
            implClass = typeSixImplClass;
        else if(typeThreeClass != null && typeThreeClass.isInstance(section))
            implClass = typeThreeImplClass;
        else if(typeSevenClass != null && typeSevenClass.isInstance(section))
            implClass = typeSevenImplClass;
        else if(typeNineClass != null && typeNineClass.isInstance(section))
            implClass = typeNineImplClass;
        else if(typeElevenClass != null && typeElevenClass.isInstance(section))
            implClass = typeElevenImplClass;

        // With no match, implClass stays null and null is returned.
        TimedElement element = null;
        try
        {
            if(implClass != null)
            {
                // If newInstance or the cast fails, element stays null; if initialize then throws,
                // the already created element is still returned.
                element = (TimedElement)implClass.newInstance();
                element.initialize(section, time);
            }
        }
        catch(Exception e)
        {
        }
        return element;
    }
}
