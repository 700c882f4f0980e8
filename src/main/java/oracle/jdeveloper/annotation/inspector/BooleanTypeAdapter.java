package oracle.jdeveloper.annotation.inspector;

/** adapter to handle boolean via an enumeration of true/false */
public class BooleanTypeAdapter extends EnumerationTypeAdapter
{
  public BooleanTypeAdapter()
  {
    // Values are the strings "true" and "false", not Boolean objects.
    super(null, new String[]{"true", "false"}, null);
  }
}
