package sdk.iflyteck.voice;

public final class R
{
  private R()
  {
  }
}
