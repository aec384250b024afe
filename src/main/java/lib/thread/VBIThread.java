package lib.thread;

/**
 * Thread que pode ser iniciada de novo depois de terminar
 */
public class VBIThread
{
	private final String	is_name;
	private final boolean	ib_repeat;
	private final boolean	ib_daemon;
	private final boolean	ib_wait;
	private final Runnable	io_runnable;
	private Thread			io_thread	= null;

	/**
	 * @param ab_start  inicia já na construção
	 * @param ab_repeat repete o Runnable até ser interrompida
	 * @param ab_daemon não mantém o programa vivo
	 * @param ab_wait   Start espera o fim da execução
	 */
	public VBIThread( String as_name, boolean ab_start, boolean ab_repeat, boolean ab_daemon, boolean ab_wait, Runnable ao_runnable )
	{
		is_name		= as_name;
		ib_repeat	= ab_repeat;
		ib_daemon	= ab_daemon;
		ib_wait		= ab_wait;
		io_runnable	= ao_runnable;

		if( ab_start )
		{
			Start();
		}
	}

	public final boolean Alive()
	{
		return io_thread != null && io_thread.isAlive();
	}

	/**
	 * Inicia uma nova execução quando a anterior já terminou
	 */
	public final void Start()
	{
		if( Alive() )
		{
			return;
		}

		io_thread = new Thread( is_name )
		{
			public void run()
			{
				do
				{
					io_runnable.run();
				}
				while( ib_repeat && ! isInterrupted() );
			}
		};
		io_thread.setDaemon( ib_daemon );
		io_thread.start();

		if( ib_wait )
		{
			try
			{
				io_thread.join();
			}
			catch( InterruptedException ae_error )
			{
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * @param an_wait milissegundos a esperar pelo fim da thread; null não espera
	 */
	public final void Interrupt( Long an_wait ) throws InterruptedException
	{
		if( io_thread != null )
		{
			io_thread.interrupt();

			if( an_wait != null )
			{
				io_thread.join( an_wait );
			}
		}
	}

	public String toString()
	{
		return is_name + ( Alive() ? " [executando]" : " [parada]" );
	}
}
